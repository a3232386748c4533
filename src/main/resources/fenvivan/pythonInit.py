# Base script that parse evaluates in each flowchart's engine before the flowchart's script.
# A flowchart reads its typed input with InputReader.read() and writes output with Out.put(value).


class InputReaderC:
    def __init__(self):
        self.values = []
        self.pos = 0

    def put(self, value):
        self.values.append(value)

    def reset(self):
        self.pos = 0

    def read(self):
        value = self.values[self.pos]
        self.pos += 1
        return value

    def getOut(self):
        return "".join([str(value) + "\n" for value in self.values])


InputReader = InputReaderC()
